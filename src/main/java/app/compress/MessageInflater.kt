/*
 * Pairs a raw, headerless Inflater with a source that reads from deflatedBytes, so compressed
 * input must be written into that buffer before reading from inflaterSource.
 */
package app.compress

import okio.Buffer
import okio.InflaterSource
import java.io.Closeable
import java.util.zip.Inflater

internal class MessageInflater constructor(
  val noContextTakeover: Boolean
) : Closeable {
  val deflatedBytes = Buffer()
  val inflater = Inflater(true)
  val inflaterSource = InflaterSource(deflatedBytes, inflater)

  override fun close() = inflaterSource.close()
}
