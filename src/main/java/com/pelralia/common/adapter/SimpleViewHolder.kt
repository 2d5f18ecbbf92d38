package com.pelralia.common.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 通用的RecyclerView.ViewHolder
 */
class SimpleViewHolder(view: View) : RecyclerView.ViewHolder(view)
