/*
 * Holds a list of operation ids, null until set; the setter keeps the given list reference as it
 * is.
 */
package britevo.response.savethechildren.bangladesh.models.verification;

import java.util.List;

public class OperationIds {
    public List<Integer> OperationId;

    public List<Integer> getOperationId() {
        return OperationId;
    }

    public void setOperationId(List<Integer> operationId) {
        OperationId = operationId;
    }
}
