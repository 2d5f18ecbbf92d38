/*
 * Shows the achievement statistics for one unit and opens a detail screen for it. initData reads
 * unitId and consolidateUnitId from the intent and asks AchieveViewModel to fetch the data.
 * Results come back through unitAchieveLiveData, which initViewObservable observes. On success it
 * fills five capability bars measured against maxCapability, plus completion rates, study time,
 * question counts and accuracy. On failure it shows the error message. The same two ids are passed
 * on to UnitDataActivity.
 */
package com.pelralia.home.ui.activity

import android.content.Intent
import android.os.Bundle
import com.pelralia.common.base.activity.ZKBaseActivity
import com.pelralia.common.ext.observeState
import com.pelralia.common.utils.singleClick
import com.pelralia.common.utils.toast
import com.pelralia.home.BR
import com.pelralia.home.R
import com.pelralia.home.databinding.ActivityUnitAchieveBinding
import com.pelralia.home.ui.utils.CommonUtils
import com.pelralia.home.ui.utils.formatSecondsToHM
import com.pelralia.home.ui.viewmodel.AchieveViewModel

class UnitAchieveActivity : ZKBaseActivity<ActivityUnitAchieveBinding, AchieveViewModel>() {
    /**
     * Both ids default to 0 when the extra is missing, and they are kept so they can be forwarded
     * unchanged.
     */
    private var unitId = 0
    private var consolidateUnitId = 0

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_unit_achieve
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        unitId = intent.getIntExtra("unitId", 0)
        consolidateUnitId = intent.getIntExtra("consolidateUnitId", 0)
        binding.ivBack.singleClick { onBackPressed() }
        viewModel.fetchUnitAchieve(unitId, consolidateUnitId)
        binding.ivUnitData.singleClick {
            goToUnitDataActivity()
        }
    }

    override fun initViewObservable() {
        observeState(this, viewModel.unitAchieveLiveData) {
            onSuccess {
                // The bar length comes from calculatePercentage of the score against
                // maxCapability, while the label shows the raw score.
                binding.include.progressMathExchange.setProgress(
                    CommonUtils.calculatePercentage(
                        it.maxCapability,
                        it.mathExchange
                    ).toFloat(), "" + it.mathExchange
                )
                binding.include.progressMathReason.setProgress(
                    CommonUtils.calculatePercentage(
                        it.maxCapability,
                        it.mathReason
                    ).toFloat(), "" + it.mathReason
                )
                binding.include.progressComputingPower.setProgress(
                    CommonUtils.calculatePercentage(
                        it.maxCapability,
                        it.computingPower
                    ).toFloat(), "" + it.computingPower
                )
                binding.include.progressSpatialConcept.setProgress(
                    CommonUtils.calculatePercentage(
                        it.maxCapability,
                        it.spatialConcept
                    ).toFloat(), "" + it.spatialConcept
                )
                binding.include.progressMathModeling.setProgress(
                    CommonUtils.calculatePercentage(
                        it.maxCapability,
                        it.mathModeling
                    ).toFloat(), "" + it.mathModeling
                )
                // Rates arrive as fractions. Multiplying by 100 and calling toInt truncates, so
                // 0.856 becomes 85.6 and then "85%".
                binding.tvJingJiang.text =
                    (it.selectedCompletionRate.times(100)).toInt().toString() + "%"
                // The bar takes the unscaled fraction.
                binding.progressJingJiang.setProgress(it.selectedCompletionRate.toFloat())
                binding.tvLianXi.text =
                    (it.practiceCompletionRate.times(100)).toInt().toString() + "%"
                binding.progressLianXi.setProgress(it.practiceCompletionRate.toFloat())
                // studyDuration is passed in seconds to formatSecondsToHM.
                binding.tvLearnedTime.text = formatSecondsToHM(it.studyDuration).toString()
                binding.tvQuestionNum.text = it.questionTotal.toString() + "道"
                // Accuracy is shown the same way as the rates, as a truncated whole percentage.
                binding.tvAchieveRate.text =
                    (it.accuracy.times(100)).toInt().toString() + "%"
                // successTotal, the number of correct questions, goes into tvRightPct with the
                // same count suffix used for questionTotal.
                binding.tvRightPct.text = it.successTotal.toString() + "道"
            }
            onFailed {
                // Prints the stack trace and shows errorMsg in a toast; the views keep whatever
                // they showed before.
                it.printStackTrace()
                toast(it.errorMsg)
            }
        }
    }

    private fun goToUnitDataActivity() {
        val intent = Intent(this, UnitDataActivity::class.java)
        intent.apply {
            putExtra("unitId", unitId)
            putExtra("consolidateUnitId", consolidateUnitId)
        }
        startActivity(intent)
    }
}
