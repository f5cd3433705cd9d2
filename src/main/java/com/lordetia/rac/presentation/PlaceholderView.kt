/*
 * Shows an empty-state or error message: a Kind supplies the icon, title and subtitle resources
 * that fill the inflated layout. Only the error kind reveals a retry button, whose click listener
 * callers supply through onClickRetry.
 */
package com.lordetia.rac.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lordetia.rac.R
import com.lordetia.rac.databinding.ViewPlaceholderBinding
import com.inqbarna.rac.core.utils.visible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): Hilt_PlaceholderView(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the placeholder layout is added as a child of this view
     * as soon as it is constructed.
     */
    private val binding = ViewPlaceholderBinding.inflate(LayoutInflater.from(context), this, true)

    fun onClickRetry(onClickListener: View.OnClickListener) {
        binding.retry.setOnClickListener(onClickListener)
    }
    
    fun setKind(kind: Kind) {
        binding.icon.setImageResource(kind.icon)
        binding.title.setText(kind.title)
        binding.subtitle.setText(kind.subtitle)
        
        // Retry is shown only for Kind.Error. Switching to an empty kind hides it again, but a
        // listener set earlier stays attached.
        binding.retry.visible(kind == Kind.Error)
    }

    /**
     * Each entry bundles the three resource ids that setKind reads.
     */
    enum class Kind(@DrawableRes val icon: Int, @StringRes val title: Int, @StringRes val subtitle: Int) {
        EmptyBookmarks(R.drawable.ic_bookmarks_ph, R.string.nothing_saved_title, R.string.nothing_saved_subtitle),
        EmptyDownloads(R.drawable.ic_cloud_ph, R.string.nothing_downloaded_title, R.string.nothing_downloaded_subtitle),
        EmptyPlayed(R.drawable.ic_resume_ph, R.string.nothing_played_title, R.string.nothing_played_subtitle),
        Error(R.drawable.ic_alert, R.string.error, R.string.error_subtitle)
    }
}
