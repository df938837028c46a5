package unnamed
typealias PropertyNameAnnotation = com.squareup.moshi.Json
typealias yg2 = com.squareup.moshi.Json
typealias AdapterGenerationAnnotation = com.squareup.moshi.JsonClass
typealias ch2 = com.squareup.moshi.JsonClass
typealias mv1 = com.squareup.moshi.FromJson
typealias sa5 = com.squareup.moshi.ToJson
typealias j40 = kotlin.text.Charsets
typealias ActivityInjectorDispatcher<T> = dagger.android.DispatchingAndroidInjector<T>
typealias AndroidInjectorHost = dagger.android.HasAndroidInjector
typealias Dispatcher = com.squareup.picasso.Picasso
typealias CachingHttpClient = com.squareup.picasso.OkHttp3Downloader
typealias RouteManager = androidx.mediarouter.media.MediaRouter
typealias RouteSelector = androidx.mediarouter.media.MediaRouteSelector
typealias ai3<T> = androidx.lifecycle.MutableLiveData<T>
