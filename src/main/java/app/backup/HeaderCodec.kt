package app.backup

/** The frame header of the cloud-backup link: the 20 bytes sent ahead of a frame, and the unset marker. */
interface HeaderCodec {
    fun buildHeader(unused: Int): ByteArray

    fun isUnset(headerCodec: Int): Boolean
}
