package app.compress

import gf.d
import gf.q_2
import java.io.Closeable
import java.util.zip.Inflater

internal class MessageInflater constructor(
  val noContextTakeover: Boolean
) : Closeable {
  val deflatedBytes = d()
  /**
   * true expects raw deflate data without zlib header or trailer.
   */
  val inflater = Inflater(true)
  val inflaterSource = q_2(deflatedBytes, inflater)

  override fun close() = inflaterSource.close()
}
