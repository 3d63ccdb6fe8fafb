/*
 * Captures List<NodeVoteBean> as a runtime type token for Gson.
 */
package app.listener

import com.google.gson.reflect.TypeToken
import com.soldedex.iso.netcore.bean.NodeVoteBean

class NodeVoteListType : TypeToken<List<NodeVoteBean>>()
