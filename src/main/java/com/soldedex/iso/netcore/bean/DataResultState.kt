/*
 * Lists the three states a DataResult can carry; Init is its default.
 */
package com.soldedex.iso.netcore.bean

enum class DataResultState {
    Init, Success, Error
}
