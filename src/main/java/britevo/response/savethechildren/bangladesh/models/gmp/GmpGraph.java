/*
 * Bundles the inputs for one chart: an age, an int gender code, a graph type name and a list of
 * MPAndroidChart Entry points. Fields are public with plain accessors, the list is stored by
 * reference, and nothing here checks any value.
 */
package britevo.response.savethechildren.bangladesh.models.gmp;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public class GmpGraph {
    public int Age;
    public int Gender;
    public String GraphType;
    public List<Entry> EntryList;

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getGraphType() {
        return GraphType;
    }

    public void setGraphType(String graphType) {
        GraphType = graphType;
    }

    public List<Entry> getEntryList() {
        return EntryList;
    }

    public void setEntryList(List<Entry> entryList) {
        EntryList = entryList;
    }
}
