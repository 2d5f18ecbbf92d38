/*
 * Implements an on-screen math keyboard that slides up from and down below the screen bottom,
 * built from an outer vertical RecyclerView of rows, each holding a horizontal RecyclerView of key
 * images. The outer adapter is created lazily on first show, because row height and key width are
 * computed from the measured size of the outer list. Key presses go to an OnKeyClickListener,
 * while the fraction key also toggles inputFractionState, which disables the symbol keys until it
 * is toggled back or the keyboard closes. The view tag stores the running show or hide animator,
 * so a new toggle can cancel it.
 */
package com.pelralia.home.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelralia.common.utils.getDp
import com.pelralia.common.utils.gone
import com.pelralia.common.utils.isVisible
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.visible
import com.pelralia.home.R

/**
 * Needs attrs because it is inflated from XML, and it starts hidden once its first layout pass has
 * run.
 */
class MathKeyboardView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Set by the first show so that initRecyclerView runs only once.
     */
    private var isInit = false

    /**
     * The view's y at the last toggle, which already includes any translationY; the slide distance
     * is measured from it.
     */
    private var initialY = 0f

    private lateinit var recyclerView: RecyclerView

    init {
        // The layout is added to this FrameLayout, so rvKeyBoard can be looked up right after.
        inflate(context, R.layout.view_math_keyboard, this)
        recyclerView = findViewById(R.id.rvKeyBoard)
        // Posted so that rootView.height and y are measured before the hide animation computes its
        // distance; at the end of that first hide, onClosed is already called once.
        post {
            toggleViewAnimation(false)
        }
    }

    /**
     * Converts displayed operator glyphs into ASCII operators, for example "3×4÷2" becomes
     * "3*4/2"; all other characters pass through unchanged.
     */
    fun formatAnswer(answerStr: String): String {
        return answerStr.replace("÷", "/").replace("×", "*")
    }

    /**
     * All three callbacks are called from setKeyboardKey's click handler; onOrdinaryKeyClick also
     * receives the fraction key after inputFractionState has already been toggled.
     */
    interface OnKeyClickListener {
        fun onOrdinaryKeyClick(key: Key.OrdinaryKey)
        fun onBackspaceClick()
        fun onEnterClick()
    }

    private var onKeyClickListener: OnKeyClickListener? = null

    fun setOnKeyClickListener(listener: OnKeyClickListener?) {
        onKeyClickListener = listener
    }

    /**
     * 是否禁用分数按键
     * */
    var isDisableFraction = false
        set(value) {
            // Rebinding all rows re-runs setKeyboardKey, which reapplies the enabled state and
            // icon of the fraction key; before the first show, rowAdapter is null and nothing is
            // rebound.
            field = value
            rowAdapter?.notifyDataSetChanged()
        }

    /**
     * While true, every Symbol key is disabled and shows its disable icon; digit keys and action
     * keys are never affected.
     */
    var inputFractionState = false
        set(value) {
            field = value
            rowAdapter?.notifyDataSetChanged()
        }

    /**
     * Does the same as tapping the fraction key, but the key sent to the listener has value ""
     * rather than the "|" of the keyboard's own fraction key.
     */
    fun callClickFractionKey() {
        inputFractionState = !inputFractionState
        rowAdapter?.notifyDataSetChanged()
        onKeyClickListener?.onOrdinaryKeyClick(
            Key.OrdinaryKey(
                content = "", value = "",
                R.drawable.ic_keyboard_fraction_false,
                R.drawable.ic_keyboard_fraction_true,
                R.drawable.ic_keyboard_fraction_disable,
                Key.OrdinaryKey.OrdinaryKeyType.Fraction
            )
        )
    }

    /**
     * 按键
     * @param iconRes 默认按键背景
     * @param selectedIconRes 按下按键背景
     * @param disableIconRes 禁止按键背景
     * @param content 展示内容
     * @param value 输入到公式的内容
     * */
    sealed class Key(
        open val iconRes: Int,
        open val selectedIconRes: Int
    ) {
        /**
         * disableIconRes of 0 means no disabled icon; Symbol keys then keep their last image while
         * disabled.
         */
        data class OrdinaryKey(
            val content: String,
            @Deprecated(message = "计划移除，改用formatAnswer方法替换。")
            val value: String,
            override val iconRes: Int,
            override val selectedIconRes: Int,
            val disableIconRes: Int = 0,
            val keyType: OrdinaryKeyType = OrdinaryKeyType.Ordinary
        ) : Key(iconRes, selectedIconRes) {
            /**
             * Ordinary keys (the digits) are never disabled; Fraction follows isDisableFraction
             * and Symbol follows inputFractionState.
             */
            enum class OrdinaryKeyType {
                Ordinary,
                Fraction,
                Symbol
            }
        }

        /**
         * Action keys are singletons, so the click handler can match them by type, and their width
         * is set equal to the row height.
         */
        sealed class ActionKey(
            override val iconRes: Int,
            override val selectedIconRes: Int
        ) : Key(iconRes, selectedIconRes) {
            object BackspaceKey : ActionKey(
                R.drawable.ic_keyboard_backspac_false,
                R.drawable.ic_keyboard_backspac_true
            )

            object EnterKey : ActionKey(
                R.drawable.ic_keyboard_enter_false,
                R.drawable.ic_keyboard_enter_true
            )
        }
    }

    data class RowData(val keys: List<Key>)

    /**
     * Each row has ten ordinary keys and one action key, which matches the ten spacing gaps
     * assumed in the key-width formula.
     */
    private val rowData = listOf(
        RowData(
            listOf(
                Key.OrdinaryKey(
                    "0", "0",
                    R.drawable.ic_keyboard_0_false,
                    R.drawable.ic_keyboard_0_true
                ),
                Key.OrdinaryKey(
                    "1", "1",
                    R.drawable.ic_keyboard_1_false,
                    R.drawable.ic_keyboard_1_true
                ),
                Key.OrdinaryKey(
                    "2", "2",
                    R.drawable.ic_keyboard_2_false,
                    R.drawable.ic_keyboard_2_true
                ),
                Key.OrdinaryKey(
                    "3", "3",
                    R.drawable.ic_keyboard_3_false,
                    R.drawable.ic_keyboard_3_true
                ),
                Key.OrdinaryKey(
                    "4", "4",
                    R.drawable.ic_keyboard_4_false,
                    R.drawable.ic_keyboard_4_true
                ),
                Key.OrdinaryKey(
                    "5", "5",
                    R.drawable.ic_keyboard_5_false,
                    R.drawable.ic_keyboard_5_true
                ),
                Key.OrdinaryKey(
                    "6", "6",
                    R.drawable.ic_keyboard_6_false,
                    R.drawable.ic_keyboard_6_true
                ),
                Key.OrdinaryKey(
                    "7", "7",
                    R.drawable.ic_keyboard_7_false,
                    R.drawable.ic_keyboard_7_true
                ),
                Key.OrdinaryKey(
                    "8", "8",
                    R.drawable.ic_keyboard_8_false,
                    R.drawable.ic_keyboard_8_true
                ),
                Key.OrdinaryKey(
                    "9", "9",
                    R.drawable.ic_keyboard_9_false,
                    R.drawable.ic_keyboard_9_true
                ),
                Key.ActionKey.BackspaceKey
            )
        ),
        RowData(
            listOf(
                Key.OrdinaryKey(
                    "+", "+",
                    R.drawable.ic_keyboard_add_false,
                    R.drawable.ic_keyboard_add_true,
                    R.drawable.ic_keyboard_add_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "-", "-",
                    R.drawable.ic_keyboard_subtract_false,
                    R.drawable.ic_keyboard_subtract_true,
                    R.drawable.ic_keyboard_subtract_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "×", "x",
                    R.drawable.ic_keyboard_multiply_false,
                    R.drawable.ic_keyboard_multiply_true,
                    R.drawable.ic_keyboard_multiply_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "÷", "/",
                    R.drawable.ic_keyboard_divide_false,
                    R.drawable.ic_keyboard_divide_true,
                    R.drawable.ic_keyboard_divide_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "=", "=",
                    R.drawable.ic_keyboard_equal_false,
                    R.drawable.ic_keyboard_equal_true,
                    R.drawable.ic_keyboard_equal_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "%", "%",
                    R.drawable.ic_keyboard_percent_false,
                    R.drawable.ic_keyboard_percent_true,
                    R.drawable.ic_keyboard_percent_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "(", "(",
                    R.drawable.ic_keyboard_left_parenthesis_false,
                    R.drawable.ic_keyboard_left_parenthesis_true,
                    R.drawable.ic_keyboard_left_parenthesis_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    ")", ")",
                    R.drawable.ic_keyboard_right_parenthesis_false,
                    R.drawable.ic_keyboard_right_parenthesis_true,
                    R.drawable.ic_keyboard_right_parenthesis_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.OrdinaryKey(
                    "", "|",
                    R.drawable.ic_keyboard_fraction_false,
                    R.drawable.ic_keyboard_fraction_true,
                    R.drawable.ic_keyboard_fraction_disable,
                    Key.OrdinaryKey.OrdinaryKeyType.Fraction
                ),
                Key.OrdinaryKey(
                    ".", ".",
                    R.drawable.ic_keyboard_point_false,
                    R.drawable.ic_keyboard_point_true,
                    R.drawable.ic_keyboard_point_disable,
                    keyType = Key.OrdinaryKey.OrdinaryKeyType.Symbol
                ),
                Key.ActionKey.EnterKey
            )
        )
    )

    /**
     * Called at the end of the hide and show animations, and also when a running one is cancelled,
     * since cancelling an animator also ends it.
     */
    var onClosed = {}
    var onOpened = {}

    /**
     * The outer row adapter; null until the first show has run initRecyclerView.
     */
    private var rowAdapter: BindingAdapter? = null
    private fun initRecyclerView() {
        // Two rows share the height left after one gap of getDp(5); for example, with a height of
        // 205 and getDp(5) returning 15, each row is (205 - 15) / 2 = 95.
        val height = (recyclerView.height - getDp(5)) / 2
        recyclerView.linear().dividerSpace(getDp(5), DividerOrientation.VERTICAL).setup {
            addType<RowData>(R.layout.item_keyboard_row)
            onBind {
                val model = getModel<RowData>()
                setKeyboardRow(this, model, height)
            }
        }.apply {
            // Assigning the models binds each row, and every bind reaches setKeyboardRow with the
            // same precomputed height.
            models = rowData
        }.also {
            rowAdapter = it
        }
    }

    private fun setKeyboardRow(
        holder: BindingAdapter.BindingViewHolder,
        row: RowData,
        keyHeight: Int
    ) {
        // Action and ordinary keys are counted separately, because action keys are square while
        // ordinary keys share the remaining width.
        val actionKeys =
            row.keys.filterIsInstance<Key.ActionKey>()   // 获取所有动作按钮
        val ordinaryKeys = row.keys.filterIsInstance<Key.OrdinaryKey>() // 获取所有普通按钮

        val keyboardRow = holder.findView<RecyclerView>(R.id.rvKeyboardRow)
        // Posted so that the nested list has been laid out before the width is computed and its
        // adapter is set up.
        keyboardRow.post {
            // Subtracts ten gaps and one square action key per action key, then splits the rest
            // evenly; for example, a width of 1080, a gap of 15 and a height of 95 give (1080 -
            // 150 - 95) / 10 = 83.
            val keyWidth =
                (recyclerView.width - getDp(5) * 10 - actionKeys.size * (keyHeight)) / ordinaryKeys.size
            keyboardRow.linear(RecyclerView.HORIZONTAL).apply {
                // Rows are rebound on every notifyDataSetChanged, and adding the decoration again
                // would stack the spacing.
                if (keyboardRow.itemDecorationCount == 0) {
                    dividerSpace(getDp(5))
                }
            }.setup {
                // All key kinds share one item layout; registering the two action objects
                // separately lets the adapter resolve their exact types.
                addType<Key.OrdinaryKey>(R.layout.item_keyboard_key)
                addType<Key.ActionKey.BackspaceKey>(R.layout.item_keyboard_key)
                addType<Key.ActionKey.EnterKey>(R.layout.item_keyboard_key)
                onBind {
                    val key = this.getModel<Key>()
                    setKeyboardKey(this, key, keyWidth, keyHeight)
                }
            }.models = row.keys
        }
    }

    /**
     * Sizes the key image, swaps its icon on touch, applies the enabled state for fraction and
     * symbol keys, and sends clicks to the listener; it runs on every bind, so state changes take
     * effect through rebinding.
     */
    private fun setKeyboardKey(
        holder: BindingAdapter.BindingViewHolder,
        key: Key,
        keyWidth: Int,
        keyHeight: Int
    ) {
        val view = holder.findView<ImageView>(R.id.ivKey)
        view.setImageResource(key.iconRes)
        // Every key in every row gets the same height, so all rows line up.
        view.layoutParams.height = keyHeight

        // Shows the pressed icon from down until up or cancel; Android calls a touch listener only
        // while the view is enabled, so disabled keys do not change their icon this way.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.setImageResource(key.selectedIconRes)
                }

                MotionEvent.ACTION_UP -> {
                    view.setImageResource(key.iconRes)
                }

                MotionEvent.ACTION_CANCEL -> {
                    view.setImageResource(key.iconRes)
                }
            }

            // Returning false leaves the event unconsumed, so singleClick still receives the tap.
            false
        }
        when (key) {
            is Key.ActionKey -> {
                view.layoutParams.width = keyHeight
            }

            is Key.OrdinaryKey -> {
                view.layoutParams.width = keyWidth

                // 特定功能禁用控制
                when (key.keyType) {
                    // The disable icon is applied only when disabled; otherwise the image stays as
                    // the iconRes already set above.
                    Key.OrdinaryKey.OrdinaryKeyType.Fraction -> {
                        view.isEnabled = !isDisableFraction
                        if (isDisableFraction) {
                            view.setImageResource(key.disableIconRes)
                        }
                    }

                    // Symbol keys reset to iconRes when enabled, so they recover from an earlier
                    // disabled image on the view.
                    Key.OrdinaryKey.OrdinaryKeyType.Symbol -> {
                        view.isEnabled = !inputFractionState
                        if (!inputFractionState) {
                            view.setImageResource(key.iconRes)
                        } else if (key.disableIconRes != 0) {
                            view.setImageResource(key.disableIconRes)
                        }
                    }

                    else -> {}
                }
            }
        }
        // Taps pass through singleClick, whose filtering of repeated taps is defined in the common
        // utils.
        view.singleClick {
            when (key) {
                is Key.ActionKey.EnterKey -> {
                    onKeyClickListener?.onEnterClick()
                }

                is Key.ActionKey.BackspaceKey -> {
                    onKeyClickListener?.onBackspaceClick()
                }

                is Key.OrdinaryKey -> {
                    // The state flips before the listener is called, so the listener already sees
                    // the new inputFractionState.
                    if (key.keyType == Key.OrdinaryKey.OrdinaryKeyType.Fraction) {
                        inputFractionState = !inputFractionState
                        rowAdapter?.notifyDataSetChanged()
                    }
                    onKeyClickListener?.onOrdinaryKeyClick(key)
                }
            }
        }
    }

    /**
     * Slides the view down out of sight and then hides it when showState is false; otherwise it
     * makes the view visible and slides it up from below. The animator is kept in the view tag
     * until the next call.
     */
    fun toggleViewAnimation(showState: Boolean) {

        // The slide distance is screenHeight - initialY, which places the view's top at the bottom
        // edge of the root view.
        val screenHeight = rootView.height

        initialY = this.y
        // 如果当前动画正在执行，则取消它
        if (this.tag is Animator) {
            (this.tag as Animator).cancel()
            this.clearAnimation()
        }
        val currentAnimator = if (!showState) {
            val animatorHide =
                ObjectAnimator.ofFloat(this, "translationY", translationY, screenHeight - initialY)
            animatorHide.duration = 300 // 动画持续时间（毫秒）
            animatorHide.interpolator = AccelerateDecelerateInterpolator() // 设置插值器

            // 向下移出屏幕到底部
            animatorHide.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Order matters: the view is hidden before translationY is reset to 0, so it
                    // never flashes at its resting spot; clearing inputFractionState re-enables
                    // the symbol keys for the next show.
                    this@MathKeyboardView.tag = null // 清除标记
                    this@MathKeyboardView.gone()

                    this@MathKeyboardView.translationY = 0f
                    inputFractionState = false

                    onClosed()
                }
            })

            animatorHide.start()
            animatorHide
        } else {
            // Showing a view that is already shown in place stops here and leaves the tag
            // unchanged; one still sliding up goes on from where it is.
            if (this.isVisible() && translationY == 0f) return
            if (!this.isVisible()) {
                this.visible()
                // Starts fully below the root view so the slide-in begins off screen.
                this.translationY = (screenHeight - initialY)
            }

            // Initialized only on first show, and posted, because the list must be visible and
            // measured before initRecyclerView reads its height and width.
            if (!isInit) {
                isInit = true
                recyclerView.post {
                    // 初始化数据
                    initRecyclerView()
                }
            }

            val animatorShow =
                ObjectAnimator.ofFloat(this, "translationY", translationY, 0f)
            animatorShow.duration = 300 // 动画持续时间（毫秒）
            animatorShow.interpolator = AccelerateDecelerateInterpolator() // 设置插值器

            // 向上移回原位置
            animatorShow.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    onOpened()
                }
            })

            animatorShow.start()

            animatorShow
        }
        // Kept even after the show ends, because only the hide listener clears the tag.
        this.tag = currentAnimator
    }
}
