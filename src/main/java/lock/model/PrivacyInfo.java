/*
 * A plain holder filled through setters. Its getters read the two answer fields, so getQuestion
 * returns whatever setAnswer1 stored and getAnswer returns what setAnswer2 stored.
 */
package lock.model;

/** The privacy row: its first answer holds the security question, its second the answer. */
public class PrivacyInfo {
    private int userId;
    private String answer1;
    private String answer2;

    public void setUserId(int userId) { this.userId = userId; }
    public void setAnswer1(String answer1) { this.answer1 = answer1; }
    public void setAnswer2(String answer2) { this.answer2 = answer2; }
    public String getQuestion() { return answer1; }
    public String getAnswer() { return answer2; }
}
