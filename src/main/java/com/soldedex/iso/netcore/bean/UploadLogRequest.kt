/*
 * Bundles the contract-action and customer-action lists into one log upload request.
 */
package com.soldedex.iso.netcore.bean

class UploadLogRequest(
        var customerContractActionList: List<ContractAction>,
        var customerActionRequest: List<CustomerAction>
)
