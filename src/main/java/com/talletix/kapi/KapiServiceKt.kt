package com.talletix.kapi
