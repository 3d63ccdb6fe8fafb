package app.adapter

import androidx.recyclerview.widget.RecyclerView

/** A list adapter with several row types that its screen asks to reload its rows. */
abstract class ViewTypeAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    abstract fun onRefresh()
}
