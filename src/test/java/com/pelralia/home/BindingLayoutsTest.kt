/*
 * Inflates every data-binding class listed in bindings through its static inflate(LayoutInflater)
 * method and checks the result. Reflection finds both the inflate method and the expected
 * implementation class, so a new layout only needs adding to the list. checkBound walks each
 * binding's public fields and recurses into included bindings while keeping the outermost root. As
 * a result, every bound view must be non-null, of its declared type, and inside the inflated tree.
 */
package com.pelralia.home

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelralia.common.databinding.*
import com.pelralia.home.databinding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.pelralia.testhost.AppTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Modifier

@RunWith(AppTestRunner::class)
class BindingLayoutsTest {
    /**
     * The classes come from both the common and home modules, and map { it.java } turns the KClass
     * values into Java classes for reflection.
     */
    private val bindings = listOf(
        ActivityAccountManagerBinding::class, ActivityAchieveBinding::class, ActivityAnswerReportBinding::class,
        ActivityChoiceBinding::class, ActivityCommonWebBinding::class, ActivityCompleteBinding::class,
        ActivityCusomerServerBinding::class, ActivityDeviceinfoBinding::class, ActivityDialogAddTutorBinding::class,
        ActivityGuideVideoBinding::class, ActivityHome2Binding::class, ActivityImageFullBinding::class,
        ActivityLoginPhoneBinding::class, ActivityMineBinding::class, ActivityMistakeBinding::class,
        ActivityModifyBinding::class, ActivityMyInfoBinding::class, ActivityMyOrderBinding::class,
        ActivityOutlineBinding::class, ActivityPurchaseBinding::class, ActivityQuestionsListBinding::class,
        ActivityRecordBinding::class, ActivityRegisterBinding::class, ActivityReportBinding::class,
        ActivitySettingBinding::class, ActivityUnitBinding::class, ActivityUnitAchieveBinding::class,
        ActivityUnitDataBinding::class, ActivityUnitQuickTestFinishBinding::class, ActivityVideoPlayerBinding::class,
        BaseTitleBarBinding::class, DialogCustomerServerBinding::class, DialogInstructionBinding::class,
        DialogUnitQuickPracticeGuideBinding::class, FragmentChoiceBinding::class, ItemInputChoiceBinding::class,
        ItemKeyboardRowBinding::class, ItemQuestionsListBinding::class, ItemUnitQuickTestFailBinding::class,
        LayoutAbilityAnalysisBinding::class, ViewAnswerProgressBinding::class,
        CommonBottomSheetBinding::class, CommonFragmentBaseListBinding::class, IncludeTitlebarBinding::class,
        ModuleStatusViewLayoutBinding::class,
    ).map { it.java }

    @Test
    fun everyLayoutInflatesInLandToItsLandBindingWithAllViewsAndIncludesBound() {
        // The app theme is applied so that layouts which resolve theme attributes can inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        for (cls in bindings) {
            val name = cls.simpleName
            // Reflection wraps the thrown error in InvocationTargetException, so its cause is
            // attached to the AssertionError to show the real inflation failure.
            val binding = runCatching { cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .getOrElse { throw AssertionError("$name does not inflate", it.cause ?: it) } as ViewDataBinding
            // The mapper picks the layout-land variant where the layout has one.
            val variant = runCatching { Class.forName(cls.name + "LandImpl") }.getOrElse { Class.forName(cls.name + "Impl") }
            // Checking the runtime class shows which resource variant was inflated: the LandImpl
            // class wherever one exists, otherwise the plain Impl.
            assertEquals(name, variant, binding.javaClass)
            checkBound(name, binding, binding.root)
        }
    }

    private fun checkBound(name: String, binding: ViewDataBinding, outerRoot: View) {
        // getBinding on the root must return this same binding, which shows the root is tagged
        // with it.
        assertSame("$name is not bound to its root", binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        assertTrue("$name's root lies outside the layout", isInside(binding.root, outerRoot))
        // The public view and include fields are declared on the generated abstract superclass,
        // not on the Impl class, which is why superclass.declaredFields is used.
        for (f in binding.javaClass.superclass.declaredFields.filter { Modifier.isPublic(it.modifiers) }) {
            val value = f.get(binding)
            assertNotNull("$name.${f.name} is null", value)
            assertTrue("$name.${f.name} is ${value.javaClass.name}, not ${f.type.name}", f.type.isInstance(value))
            if (value is View) assertTrue("$name.${f.name} lies outside the layout", isInside(value, outerRoot))
            // Included layouts appear as nested bindings. They are checked against the outer root,
            // so an include must also sit inside its parent's tree.
            if (value is ViewDataBinding) checkBound("$name.${f.name}", value, outerRoot)
        }
    }

    /**
     * Walks up the parents until root is reached. A view whose parent is not a View ends the walk
     * with false.
     */
    private fun isInside(view: View, root: View): Boolean =
        view === root || (view.parent as? View)?.let { isInside(it, root) } == true
}
