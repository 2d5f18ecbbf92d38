/*
 * Shows a row of four step icons and highlights the one whose index equals the given progress.
 * Each call rebuilds the bean list and installs a fresh BRV adapter on the binding's RecyclerView.
 * The bind callback picks the selected or normal drawable per row.
 */
package com.pelralia.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.home.R
import com.pelralia.home.bean.PlayProgressBean
import com.pelralia.home.databinding.ViewAnswerProgressBinding

class AnswerProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * attachToRoot = true adds the inflated layout as this LinearLayout's child, so the binding's
     * views live inside this view.
     */
    private var binding: ViewAnswerProgressBinding = ViewAnswerProgressBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * progress is a zero-based row index: 0 highlights the first icon and 3 the last. Any other
     * value, such as -1 or 4, leaves every icon in its normal state.
     */
    fun setCurrentProgress(progress: Int) {
        val list = arrayListOf(
            PlayProgressBean(
                R.drawable.icon_player_progress_normal1,
                R.drawable.icon_player_progress_select1
            ),
            PlayProgressBean(
                R.drawable.icon_player_progress_normal2,
                R.drawable.icon_player_progress_select2
            ),
            PlayProgressBean(
                R.drawable.icon_player_progress_normal3,
                R.drawable.icon_player_progress_select3
            ),
            PlayProgressBean(
                R.drawable.icon_player_progress_normal4,
                R.drawable.icon_player_progress_select4
            )
        )

        // The adapter and its bind lambda are recreated on every call, so the lambda always
        // compares against the latest progress. Assigning models then rebinds all four rows.
        binding.mRv.linear().setup {
            addType<PlayProgressBean>(R.layout.item_player_progress)
            onBind {
                val model = getModel<PlayProgressBean>()
                val view = findView<ImageView>(R.id.ivPlayerProgress)
                // Example: with progress = 2 only the third row (layoutPosition 2) gets selectImg,
                // and the rest get normalImg.
                if (layoutPosition == progress) {
                    view.setImageResource(model.selectImg)
                } else {
                    view.setImageResource(model.normalImg)
                }
            }
        }.models = list
    }
}
