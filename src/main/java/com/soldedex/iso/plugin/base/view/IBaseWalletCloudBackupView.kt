/*
 * Adds no members to IBaseView and only names the cloud-backup screen contract.
 */
package com.soldedex.iso.plugin.base.view

interface IBaseWalletCloudBackupView : IBaseView
