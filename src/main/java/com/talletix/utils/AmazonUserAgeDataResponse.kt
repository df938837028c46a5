/*
 * Declares an empty singleton object with no members.
 */
package com.talletix.utils

object AmazonUserAgeDataResponse
