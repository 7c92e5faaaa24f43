/*
 * Holds six integer session and attendance counts, each public and also reachable through a plain
 * get/set pair; a new instance reads 0 for every count.
 */
package britevo.response.savethechildren.bangladesh.models.Report;

public class SessionSummary {
    public int NutritionSession;
    public int CookingSession;
    /**
     * TotalSession and TotalAttendee are stored, not computed. With NutritionSession at 2 and
     * CookingSession at 3, TotalSession stays 0 until setTotalSession(5) is called, and
     * TotalAttendee is likewise not derived from the other counts.
     */
    public int TotalSession;
    public int TotalCareGiver;
    public int TotalBen;
    public int TotalAttendee;

    public int getNutritionSession() {
        return NutritionSession;
    }

    public void setNutritionSession(int nutritionSession) {
        NutritionSession = nutritionSession;
    }

    public int getCookingSession() {
        return CookingSession;
    }

    public void setCookingSession(int cookingSession) {
        CookingSession = cookingSession;
    }

    public int getTotalSession() {
        return TotalSession;
    }

    public void setTotalSession(int totalSession) {
        TotalSession = totalSession;
    }

    public int getTotalCareGiver() {
        return TotalCareGiver;
    }

    public void setTotalCareGiver(int totalCareGiver) {
        TotalCareGiver = totalCareGiver;
    }

    public int getTotalBen() {
        return TotalBen;
    }

    public void setTotalBen(int totalBen) {
        TotalBen = totalBen;
    }

    public int getTotalAttendee() {
        return TotalAttendee;
    }

    public void setTotalAttendee(int totalAttendee) {
        TotalAttendee = totalAttendee;
    }
}
