package app.dispatch3

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ConstraintMenuBinding
import com.soldedex.iso.uicore.widget.FontTextView

// Views of the screens' bindings under the names EventDispatcher reads them by.

// IdentityAuthActivity's layout: the names EventDispatcher kind 7 (the user's
// certification result) gives them. The binding names them after their types only; which view is
// which is read from the layout's id order (images, then the junior-auth row and its status, then
// the id-card and real-name rows, then the texts) and from the screen's clicks (the skip row opens
// the junior certification). DOUBTFUL: the screens part should confirm against the layout.
val ConstraintMenuBinding.juniorStatusImage: AppCompatImageView get() = iconImage
val ConstraintMenuBinding.kycStatusImage: AppCompatImageView get() = badgeImage
val ConstraintMenuBinding.juniorAuthLayout: LinearLayout get() = skip
val ConstraintMenuBinding.juniorStatusText: FontTextView get() = skipLabel
val ConstraintMenuBinding.idCardLayout: LinearLayout get() = optionLayout
val ConstraintMenuBinding.realNameLayout: LinearLayout get() = extraLayout
val ConstraintMenuBinding.kycStatusText: FontTextView get() = labelText
val ConstraintMenuBinding.idCardText: FontTextView get() = noteText
val ConstraintMenuBinding.realNameText: FontTextView get() = titleText

// TokenDetailActivity's header, which the other kind of onScrollChange fades out over the first
// 100 pixels: the container row above the scroll view. DOUBTFUL (the screen fades nothing itself).
val app.ui.binding.ScrollableDetailBinding.headerView: android.widget.RelativeLayout get() = container
