package io.solvotec.jeos.net.response;

import java.util.List;

/**
 * Reply of get_table_rows: the rows as JSON values, and whether more follow.
 */
public class TableRowsResponse extends BaseResponse {

    private List<Object> rows;
    private boolean more;

    public List<Object> getRows() {
        return rows;
    }

    public void setRows(List<Object> rows) {
        this.rows = rows;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
