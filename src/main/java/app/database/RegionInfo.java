package app.database;

/**
 * A state the user can choose; its position in QuestionRepository.getRegions() is the stored choice.
 */
public class RegionInfo {

    public int id;
    public String name;
}
