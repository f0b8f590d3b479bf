package app.premium;

/**
 * Each constant pairs a fixed integer with its content and is built once, when the class first
 * loads, always with false as the last argument.
 */
public abstract class BillingPlans {

    public static final x0.b_2 billingPlanA = new x0.b_2(641945756, EditorParams.billingPlanAContent, false);
    public static final x0.b_2 billingPlanB = new x0.b_2(-1819499543, EditorParams.billingPlanBContent, false);
    public static final x0.b_2 billingPlanC = new x0.b_2(406127930, PlanPeriod.billingPlanCContent, false);
    public static final x0.b_2 billingPlanD = new x0.b_2(-428504339, EditorParams.billingPlanDContent, false);
    public static final x0.b_2 billingPlanE = new x0.b_2(2108973128, PlanKind.billingPlanEContent, false);
    public static final x0.b_2 billingPlanF = new x0.b_2(-887057103, PlanKind.billingPlanFContent, false);
    public static final x0.b_2 billingPlanG = new x0.b_2(10790337, EditorParams.billingPlanGContent, false);

}
