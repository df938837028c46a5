/*
 * Lists the image kinds compared against each video image's type; the adapter picks LANDSCAPE.
 */
package com.talletix.kapi

enum class VideoImageType {
    LANDSCAPE, POSTER
}
