/*
 * Identifies the business rule a rule check covers. Each check class passes one constant to the
 * base constructor, and toString joins the name and the description with " : " for reports.
 */
package zalvotia;

public enum ERule_FineCheck
{
    TwoPlayerGame("Exactly two players should be able to register."),
    CasteIsDefinedOnceAndOnGrass("One castle, and it must be on grass should be on each half map"),
    /**
     * Checked by MaximumWaitingTimeRuleCheck, which waits 4500 ms before the should-fail send.
     */
    MaximumWaitingTimeBetweenActions("There is a maximum time between two client actions which must be" +
            " enforced/checked"),
    AlternateSendingOfActions("Only allow to send actions if the client is in the correct state (should act)"),
    HalfMapSizeIs4By8("A half map should have a specific size"),
    CorrectNumberWaterGrassMountain("There is a restriction on the minimum amount of specific map node terrains"),
    AmountOfWaterOnEdges("Not too much water should be placed on the map borders (left, right, top, bottom)"),
    NoIslands("Islands in different sizes and configurations should be detected"),
    /**
     * Checked by CorrectCoordinatesRuleCheck, whose bad cases use only duplicate coordinates.
     */
    AllMapPosisionsCovered("Each map node coordinate must be represented exactly once (not enough, too much, duplicates)");

    private final String message;

    ERule_FineCheck(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return this.name() + " : " + this.message;
    }
}
