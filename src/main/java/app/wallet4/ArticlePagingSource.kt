/*
 * Pages knowledge articles by page number for the Paging library. Each load fetches one page, and
 * an API error or any exception becomes LoadResult.Error.
 */
package app.wallet4

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ApiError
import app.api2.ApiServiceHolder
import com.soldedex.iso.netcore.bean.ArticleBean

class ArticlePagingSource : PagingSource<Int, ArticleBean>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ArticleBean> {
        // A null key means the first load or a refresh, and getRefreshKey returning null makes
        // every refresh start again at page 1.
        val pageIndex = params.key ?: 1
        return try {
            val response = ApiServiceHolder.getApiService()
                .getKnowledgeArticles(pageIndex, params.loadSize)
                .await()
            if (response is ApiError<*>) {
                throw Exception(response.message)
            }
            val result = response.quickBody()?.data ?: emptyList<ArticleBean>()
            val prevKey = if (pageIndex > 1) pageIndex - 1 else null
            // nextKey advances by ceil(size / 20). For example, page 1 with 20 items gives 2, with
            // 25 items gives 3, and with 5 items gives 2. An empty page gives null and ends
            // paging.
            val nextKey = if (result.isEmpty()) null else pageIndex + (result.size / 20 + if ((result.size % 20) > 0) 1 else 0)
            LoadResult.Page(data = result, prevKey = prevKey, nextKey = nextKey)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ArticleBean>): Int? {
        return null
    }
}
