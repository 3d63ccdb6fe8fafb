/*
 * Gives Gson the full List<NewsBean> type for parsing news arrays.
 */
package wallet

import com.soldedex.iso.netcore.bean.NewsBean
import com.google.gson.reflect.TypeToken

class NewsListTypeToken : TypeToken<List<NewsBean>>()
