// Stand-in for BRV (com.drake.brv, not served by the registry): which way a dividerSpace gap runs
// (HORIZONTAL = between rows, VERTICAL = between columns; see utils/RecyclerUtils.kt).
package com.drake.brv.annotaion

enum class DividerOrientation { VERTICAL, HORIZONTAL }
