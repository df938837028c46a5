package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client for submitting NPS ratings to the metrics API.
 */
object RatingFeedbackClient {

    private val RATINGS_URL get() = System.getProperty("ratings.url", "https://metrics.example/v1/feedback/ratings")

    val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

    val gson = Gson()

    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Created once, when this object is first used; every submission shares it.
     */
    val sessionId: String = UUID.randomUUID().toString()

    data class RatingRequest(
        @SerializedName("schema_version") val schemaVersion: Int = 1,
        @SerializedName("submission_id") val submissionId: String,
        @SerializedName("session_id") val sessionId: String,
        @SerializedName("user_id") val userId: String? = null,
        @SerializedName("platform") val platform: String = "android",
        @SerializedName("score") val score: Int,
        @SerializedName("comment") val comment: String?
    )

    /**
     * Submit an NPS rating to the metrics API.
     *
     * @param score NPS score from 0 to 10
     * @param comment Optional text feedback
     * @param submissionId Unique ID of this submission
     * @return void (success) or throws RatingException
     */
    fun submitRating(score: Int, comment: String?, submissionId: String) {
        // Runs outside the try, so a bad score throws IllegalArgumentException rather than
        // RatingException.
        require(score in 0..10) { "NPS score must be between 0 and 10, was $score" }

        // Example: "  great  " becomes "great"; a blank comment becomes null; longer text keeps
        // its first 2000 characters.
        val sanitizedComment = comment?.trim()?.take(2000)?.ifEmpty { null }

        val payload = RatingRequest(
            submissionId = submissionId,
            sessionId = sessionId,
            score = score,
            comment = sanitizedComment
        )

        // Gson skips null fields by default, so a null userId or comment is left out of the JSON.
        val json = gson.toJson(payload)

        val request = Request.Builder()
            .url(RATINGS_URL)
            .header("Content-Type", "application/json")
            .header("Origin", "https://app.example")
            .header("User-Agent", UserAgentProvider.getUserAgent())
            .post(json.toRequestBody(JSON_MEDIA_TYPE))
            .build()

        try {
            // execute() is synchronous and blocks the calling thread until a response or a
            // timeout.
            httpClient.newCall(request).execute().use { response ->
                // A failed response carries its body text as the error message
                if (!response.isSuccessful) {
                    throw RatingException(response.body?.string(), null)
                }
            }
        } catch (e: RatingException) {
            // Passed through unchanged so the body-text message is not wrapped again below.
            throw e
        } catch (e: Exception) {
            throw RatingException(e.message, e)
        }
    }
}
