/*
 * Fragment that shows a single error message: newInstance stores it under TAG_MSG in the
 * arguments, and onCreateView reads it back into the layout's text view.
 */
package com.pelralia.common.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.pelralia.common.R

class ZKErrorFragment : Fragment() {

    companion object {
        const val TAG_MSG = "tag_msg"

        fun newInstance(errMsg: String): ZKErrorFragment {
            val bundle = Bundle()
            bundle.putString(TAG_MSG, errMsg)
            val fragment = ZKErrorFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_error, null)
        val text = root.findViewById<TextView>(R.id.text)
        // A missing arguments bundle and a missing key both lead to the "No Error" fallback.
        text.text = arguments?.getString(TAG_MSG) ?: "No Error"
        return text
    }
}
