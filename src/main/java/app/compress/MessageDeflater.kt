/*
 * Pairs a raw Deflater, built with nowrap set to true so it writes no zlib header or trailer, with
 * a sink that writes compressed output into deflatedBytes; close closes that sink.
 */
package app.compress

import okio.Buffer
import okio.DeflaterSink
import java.io.Closeable
import java.util.zip.Deflater

internal class MessageDeflater constructor(
  val noContextTakeover: Boolean
) : Closeable {
  val deflatedBytes = Buffer()
  val deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
  val deflaterSink = DeflaterSink(deflatedBytes, deflater)

  override fun close() = deflaterSink.close()
}
