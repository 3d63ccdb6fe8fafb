package com.soldedex.iso.netcore.bean

/** A recommended-DApp card of the Find screen: the type RecommendCardBinding's variable 10 takes (no field is bound). */
class FindRecommend
