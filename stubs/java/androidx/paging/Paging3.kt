// Stand-in for androidx.paging 3.x (paging-common/paging-runtime 3; Google's repository only, not on Maven
// Central; the pom's paging 2.1.2 has none of these classes). Only what the article list calls: a PagingSource
// is asked page by page, a PagingDataAdapter shows the loaded rows and asks for the next page when its last
// rows are bound, a refresh ends the shown generation (submitData returns) and the pager emits the next, and load
// states go to listeners and a footer.
package androidx.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class PagingSource<Key : Any, Value : Any> {
    class LoadParams<Key : Any>(val key: Key?, val loadSize: Int)

    sealed class LoadResult<Key : Any, Value : Any> {
        data class Page<Key : Any, Value : Any>(val data: List<Value>, val prevKey: Key?, val nextKey: Key?) :
            LoadResult<Key, Value>()

        data class Error<Key : Any, Value : Any>(val throwable: Throwable) : LoadResult<Key, Value>()
    }

    abstract suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value>

    abstract fun getRefreshKey(state: PagingState<Key, Value>): Key?
}

class PagingState<Key : Any, Value : Any>(val pages: List<PagingSource.LoadResult.Page<Key, Value>>, val config: PagingConfig)

class PagingConfig @JvmOverloads constructor(
    val pageSize: Int,
    val prefetchDistance: Int = pageSize,
    val enablePlaceholders: Boolean = true,
    val initialLoadSize: Int = pageSize * 3
)

sealed class LoadState(val endOfPaginationReached: Boolean) {
    class NotLoading(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached)
    object Loading : LoadState(false)
    class Error(val error: Throwable) : LoadState(false)
}

class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)

/** One generation of paged data: the source it loads from, page by page. */
class PagingData<T : Any> internal constructor(internal val fetcher: PageFetcher<*, T>)

internal class PageFetcher<Key : Any, T : Any>(
    private val config: PagingConfig,
    private val initialKey: Key?,
    private val factory: () -> PagingSource<Key, T>
) {
    private var source = factory()
    private val pages = ArrayList<PagingSource.LoadResult.Page<Key, T>>()
    val items = ArrayList<T>()
    var refresh: LoadState = LoadState.NotLoading(false)
    var append: LoadState = LoadState.NotLoading(false)
    private var nextKey: Key? = null

    /** Loads the first page from a new source; the old rows go. */
    suspend fun loadFirst(reload: Boolean) {
        val key = if (reload) source.getRefreshKey(PagingState(ArrayList(pages), config)) else initialKey
        if (reload) source = factory()
        refresh = LoadState.Loading
        when (val result = source.load(PagingSource.LoadParams(key, config.initialLoadSize))) {
            is PagingSource.LoadResult.Page -> {
                pages.clear(); items.clear()
                take(result)
                refresh = LoadState.NotLoading(false)
            }
            is PagingSource.LoadResult.Error -> refresh = LoadState.Error(result.throwable)
        }
    }

    /** Loads the page after the last one, unless the end was reached. */
    suspend fun loadNext() {
        val key = nextKey ?: return
        append = LoadState.Loading
        when (val result = source.load(PagingSource.LoadParams(key, config.pageSize))) {
            is PagingSource.LoadResult.Page -> take(result)
            is PagingSource.LoadResult.Error -> append = LoadState.Error(result.throwable)
        }
    }

    private fun take(page: PagingSource.LoadResult.Page<Key, T>) {
        pages.add(page)
        items.addAll(page.data)
        nextKey = page.nextKey
        append = LoadState.NotLoading(page.nextKey == null)
    }

    fun needsNext(position: Int) =
        nextKey != null && append !is LoadState.Loading && append !is LoadState.Error &&
            position >= items.size - 1 - config.prefetchDistance

    fun states() = CombinedLoadStates(refresh, LoadState.NotLoading(true), append)
}

class Pager<Key : Any, Value : Any> @JvmOverloads constructor(
    private val config: PagingConfig,
    private val initialKey: Key? = null,
    private val pagingSourceFactory: () -> PagingSource<Key, Value>
) {
    /** A generation, then (once the adapter's refresh ends it) the next, from a new source. */
    val flow: Flow<PagingData<Value>> = flow { while (true) emit(PagingData(PageFetcher(config, initialKey, pagingSourceFactory))) }
}

/** Each collection starts a new generation, so there is nothing to share across collectors here. */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> Flow<PagingData<T>>.cachedIn(scope: CoroutineScope): Flow<PagingData<T>> = this

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {
    private var fetcher: PageFetcher<*, T>? = null
    private var scope: CoroutineScope? = null
    private var job: Job? = null
    private val listeners = ArrayList<(CombinedLoadStates) -> Unit>()
    private var invalidated = CompletableDeferred<Unit>()

    /**
     * Shows the first page of [pagingData] (the rows shown before stay until it loads); later pages load in the
     * caller's scope as rows are bound. Suspends, as the library's, until a refresh ends this generation.
     */
    suspend fun submitData(pagingData: PagingData<T>) {
        scope = CoroutineScope(currentCoroutineContext())
        invalidated = CompletableDeferred()
        val next = pagingData.fetcher
        next.refresh = LoadState.Loading
        notifyStates(next)
        next.loadFirst(false)
        fetcher = next
        notifyDataSetChanged()
        notifyStates(next)
        invalidated.await()
    }

    /** Ends the shown generation: submitData returns and the pager's next generation loads from a new source. */
    fun refresh() {
        invalidated.complete(Unit)
    }

    /** Runs the load that failed again. */
    fun retry() {
        val f = fetcher ?: return
        if (f.refresh is LoadState.Error) launch { it.loadFirst(true) }
        else if (f.append is LoadState.Error) { f.append = LoadState.NotLoading(false); launch { it.loadNext() } }
    }

    private fun launch(block: suspend (PageFetcher<*, T>) -> Unit) {
        val s = scope ?: return
        if (job?.isActive == true) return
        // Dispatched (not immediate): a load asked for while a row is bound changes the rows only after the bind.
        job = s.launch(Dispatchers.Main) { run(block) }
    }

    private suspend fun run(block: suspend (PageFetcher<*, T>) -> Unit) {
        val f = fetcher ?: return
        notifyStates(f)
        block(f)
        notifyDataSetChanged()
        notifyStates(f)
    }

    private fun notifyStates(f: PageFetcher<*, T>) {
        val states = f.states()
        listeners.forEach { it(states) }
    }

    protected fun getItem(position: Int): T? {
        val f = fetcher ?: return null
        if (f.needsNext(position)) launch { it.loadNext() }
        return f.items.getOrNull(position)
    }

    override fun getItemCount(): Int = fetcher?.items?.size ?: 0

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        listeners.add(listener)
        fetcher?.let { listener(it.states()) }
    }

    /** This adapter's rows followed by [footer], which shows the append state. */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        addLoadStateListener { footer.loadState = it.append }
        return ConcatAdapter(this, footer)
    }
}

/** Shows one row while its load state is Loading or Error. */
abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    var loadState: LoadState = LoadState.NotLoading(false)
        set(value) {
            val before = displayLoadStateAsItem(field)
            val after = displayLoadStateAsItem(value)
            field = value
            if (before && !after) notifyItemRemoved(0)
            else if (after && !before) notifyItemInserted(0)
            else if (after) notifyItemChanged(0)
        }

    open fun displayLoadStateAsItem(loadState: LoadState) = loadState is LoadState.Loading || loadState is LoadState.Error

    abstract fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): VH

    abstract fun onBindViewHolder(holder: VH, loadState: LoadState)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateViewHolder(parent, loadState)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, loadState)

    final override fun getItemCount() = if (displayLoadStateAsItem(loadState)) 1 else 0

    final override fun getItemViewType(position: Int) = 0
}
