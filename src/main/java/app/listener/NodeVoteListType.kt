package app.listener

import com.soldedex.iso.netcore.bean.NodeVoteBean

/**
 * Subclassing fixes List<NodeVoteBean> in the supertype, where it stays visible at run time.
 */
class NodeVoteListType : k5.a_2<List<NodeVoteBean>>()
