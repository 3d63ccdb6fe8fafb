package wallet

import com.soldedex.iso.netcore.bean.NewsBean
import k5.a_2

/**
 * Fixing the type argument in a subclass records List<NewsBean> in its generic superclass.
 */
class NewsListTypeToken : a_2<List<NewsBean>>()
