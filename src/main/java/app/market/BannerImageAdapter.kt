/*
 * Feeds a banner widget with image URLs: onCreateHolder builds a full-size, center-cropped
 * ImageView in code, and onBindView has Glide load each page's URL into it.
 */
package app.market

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.bumptech.glide.Glide

class BannerImageAdapter : BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {


    constructor(imageUrls: List<String>) : super(imageUrls) {
    }
    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always passes the ImageView it built as the
         * holder's view.
         */
        var imageView: ImageView = view as ImageView
    }

    override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data).into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }
}
