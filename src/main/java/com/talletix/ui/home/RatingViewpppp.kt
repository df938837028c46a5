/*
 * Five-star rating row inflated from view_rating. setRating resets every star to unrated, then
 * colors the first rate stars: yellow for a user score and orange for an average. onUserRate
 * stores an item id and makes the five star containers tappable. Releasing a tap repaints the
 * stars as the user score and passes the id and the star's 1-based position to the callback
 * registered through setCallback, which must be set before the first tap.
 */
package com.talletix.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.talletix.TalletixApplication
import com.talletix.R

class RatingViewpppp :LinearLayout {
    private var nid: String?=null
    private lateinit var ratingOne: RelativeLayout
    private lateinit var imgRatingOne: ImageView
    private lateinit var ratingTwo: RelativeLayout
    private lateinit var imgRatingTwo: ImageView
    private lateinit var ratingThird: RelativeLayout
    private lateinit var imgRatingThird: ImageView
    private lateinit var ratingFour: RelativeLayout
    private lateinit var imgRatingFour: ImageView
    private lateinit var ratingFive: RelativeLayout
    private lateinit var imgRatingFive: ImageView
    /**
     * Star containers in display order; the container at index i reports score i+1, as onUserRate
     * assigns.
     */
    private val layoutRatingViewMap = ArrayList<RelativeLayout>()
    /**
     * Star images in display order; setRating colors a prefix of this list, so index 0 must be the
     * first star.
     */
    private val imgRatingViewMap = ArrayList<ImageView>()
    /**
     * The !! throws if TalletixApplication.instance is null, so the application must be set up
     * before this view is built; drawables load against the application context.
     */
    private val appContext: Context = TalletixApplication.instance!!.applicationContext

    /**
     * Lateinit: reading it before setCallback or a direct assignment throws, which a tap on a star
     * would do.
     */
    lateinit var onRatingSelected: (nid: String, ratingScore: Int) -> Unit

    constructor(context: Context) :super(context){
        initUI()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context,attrs) {
        initUI()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,attrs, defStyleAttr) {
        initUI()
    }

    /**
     * Registers the callback invoked when the user selects a rating.
     */
    fun setCallback (callback: (nid: String, ratingScore: Int) -> Unit){
        this.onRatingSelected = callback
    }

    private fun initUI() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this adds the layout's children to this row, which is why initView can find
        // the stars with findViewById.
        inflater.inflate(R.layout.view_rating, this,true)
        initView()
    }

    private fun initView() {
        imgRatingOne = findViewById<View>(R.id.img_rating_one) as ImageView
        imgRatingTwo = findViewById<View>(R.id.img_rating_two) as ImageView
        imgRatingThird = findViewById<View>(R.id.img_rating_third) as ImageView
        imgRatingFour = findViewById<View>(R.id.img_rating_four) as ImageView
        imgRatingFive = findViewById<View>(R.id.img_rating_five) as ImageView

        imgRatingViewMap.add(imgRatingOne)
        imgRatingViewMap.add(imgRatingTwo)
        imgRatingViewMap.add(imgRatingThird)
        imgRatingViewMap.add(imgRatingFour)
        imgRatingViewMap.add(imgRatingFive)


        ratingOne = findViewById<View>(R.id.rating_one) as RelativeLayout
        ratingTwo = findViewById<View>(R.id.rating_two) as RelativeLayout
        ratingThird = findViewById<View>(R.id.rating_third) as RelativeLayout
        ratingFour = findViewById<View>(R.id.rating_four) as RelativeLayout
        ratingFive = findViewById<View>(R.id.rating_five) as RelativeLayout

        layoutRatingViewMap.add(ratingOne)
        layoutRatingViewMap.add(ratingTwo)
        layoutRatingViewMap.add(ratingThird)
        layoutRatingViewMap.add(ratingFour)
        layoutRatingViewMap.add(ratingFive)
    }

    fun setUsrRating(rate: Int) {
        setRating(rate,true)
    }

    fun setAvgRating(rate: Int) {
        setRating(rate,false)
    }

    private fun setRating(rate: Int,user: Boolean) {
        // Example: rate 3 with user true leaves indexes 0 to 2 yellow and 3 to 4 white; rate 0
        // leaves all white; rate 6 returns after this reset, so all stars stay white.
        imgRatingViewMap.forEach {
            it.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.unrated_white_star))
        }

        /*
        * Certain cases of rating value's greater than list size causes OutOfBound issue.
        */
        if (rate > imgRatingViewMap.size){
            return
        }
        imgRatingViewMap.subList(0, rate).forEach {
            if (user){
                it.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.user_rated_yellow_star))
            } else{
                it.setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.rated_orange_star))
            }

        }

    }

    /**
     * Calling again replaces both the stored nid and every container's listener, so only the
     * latest item is reported.
     */
    fun onUserRate(nid: String) {
        this.nid = nid
        layoutRatingViewMap.forEachIndexed {
            index, view -> this.onTouch(view,index+1)
        }
    }

    private fun onTouch(view: View,rate: Int) {
        view.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.actionMasked != MotionEvent.ACTION_UP) {
                    return true
                }
                // Repaints before reporting; a tap on the third container shows three yellow stars
                // and reports rate 3.
                setUsrRating(rate)
                // onUserRate sets nid before it attaches any listener, so nid is non-null whenever
                // this runs.
                onRatingSelected(nid!!,rate)
                // The listener keeps the whole gesture, so only the release of a tap reports the
                // score; a gesture that a scroll takes over ends in a cancel instead.
                return true
            }
        })
    }
}
