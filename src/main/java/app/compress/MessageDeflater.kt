package app.compress

import gf.d
import gf.j
import java.io.Closeable
import java.util.zip.Deflater

internal class MessageDeflater constructor(
  val noContextTakeover: Boolean
) : Closeable {
  val deflatedBytes = d()
  /**
   * true selects raw deflate with no zlib header or checksum.
   */
  val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
  val deflaterSink = j(deflatedBytes, deflater)

  override fun close() = deflaterSink.close()
}
