/*
 * Shows a list of strings in a Material bottom sheet dialog and reports which position was tapped.
 * The binding is inflated with no parent and set as the dialog content. The list gets a linear
 * layout manager, a divider and an inline adapter that builds plain TextView rows. A tap first
 * calls itemClickCallback with the row index and then dismisses the dialog. Callers construct the
 * sheet and then call show.
 */
package com.pelralia.common.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelralia.common.R
import com.pelralia.common.adapter.SimpleViewHolder
import com.pelralia.common.databinding.CommonBottomSheetBinding
import com.pelralia.common.utils.dp

class ZKBottomSheet(
    private val context: Context,
    private val items: List<String>,
    private val itemClickCallback: ((Int) -> Unit)
) {
    private val binding: CommonBottomSheetBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.common_bottom_sheet,
        null, false
    )
    val dialog = BottomSheetDialog(context)

    /**
     * The root has a parent only after setContentView, so the transparent background has to be set
     * after that call. This stops the container's colour from covering what the layout itself
     * draws.
     */
    init {
        dialog.setContentView(binding.root)
        (binding.root.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    init {
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ItemDivider(
                    context,
                    RecyclerView.VERTICAL,
                    1.dp,
                    R.color.base_color_333333,
                    16.dp,
                    16.dp
                )
            )
            // Rows are bound straight from the items list passed to the constructor, and
            // getItemCount reads its current size.
            adapter = object : RecyclerView.Adapter<SimpleViewHolder>() {

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ) = SimpleViewHolder(TextView(context).apply {
                    setTextColor(context.getColor(R.color.base_color_333333))
                    textSize = 20f
                    gravity = Gravity.CENTER
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        60.dp
                    )
                })

                override fun onBindViewHolder(
                    holder: SimpleViewHolder,
                    position: Int
                ) {
                    (holder.itemView as TextView).text = items[position]
                    // The listener is replaced on each bind, so a recycled row reports the
                    // position it was last bound to.
                    holder.itemView.setOnClickListener {
                        itemClickCallback.invoke(position)
                        // Calls the enclosing dismiss, which closes the dialog after the callback
                        // returns.
                        dismiss()
                    }

                }

                override fun getItemCount() = items.size

            }
        }
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

}
