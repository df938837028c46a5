package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.talletix.RootTabbarActivity
import com.talletix.models.VideoModel

/**
 * Shares a video from the detail screen: the subject and the body (title, description and link),
 * with the loaded landscape image when there is one, else the text alone. The activity holds this
 * target in stateHolder until the load ends.
 */
class ShareImageTarget(
    val activity: RootTabbarActivity,
    val video: VideoModel,
    val subject: String,
    val body: String
) : Target {

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, video.title, null)
        share(path?.let { android.net.Uri.parse(it) })
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = share(null)

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    private fun share(image: android.net.Uri?) {
        activity.stateHolder = null
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        if (image != null) {
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, image)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
        }
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
