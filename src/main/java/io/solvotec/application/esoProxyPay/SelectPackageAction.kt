/*
 * Makes the entry at the given index the only selected package. It clears every flag, sets that
 * one and redraws the whole adapter. An index out of range leaves nothing selected.
 */
package io.solvotec.application.esoProxyPay

class SelectPackageAction(
    private val activity: ProxyPayHomeActivity,
    private val index: Int,
    private val adapter: ProxyPayHomeActivity.PackageAdapter,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.packageList.value?.data?.forEach { it.isSelect = false }
        activity.viewModel.packageList.value?.data?.getOrNull(index)?.isSelect = true
        adapter.notifyDataSetChanged()
    }
}
