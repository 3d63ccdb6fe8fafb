package com.soldedex.iso.netcore.bean

/** A DApp collection row of the Find screen: the type DappCollectionBinding's variable 8 takes (no field is bound). */
class FindDappCollection
