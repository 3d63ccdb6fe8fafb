// Stand-in for the entity type of IndexStickyView (cn.ittiger.indexlist, which no registry serves):
// an item of an index list names the text its index letter comes from.
package entity;

public interface IndexItem {
    String getIndexName();
}
