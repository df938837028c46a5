package com.talletix.utils
