/*
 * Bundles a user id, a date range and a component, set by the only constructor and read as public
 * fields.
 */
package britevo.response.savethechildren.bangladesh.models.target;

public class TargetRequest {
    public int UserId;
    public String FromDate;
    public String ToDate;
    public String Component;

    public TargetRequest(int userId, String fromDate, String toDate, String component) {
        UserId = userId;
        FromDate = fromDate;
        ToDate = toDate;
        Component = component;
    }
}
