/*
 * Holds seven static ComposableLambdaImpl values, each wrapping a content lambda taken from
 * EditorParams, PlanPeriod or PlanKind; all are created once, when the class is initialised.
 */
package app.premium;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract, so it cannot be instantiated directly; callers use only the static fields.
 */
public abstract class BillingPlans {

    /**
     * All seven pass false as the last constructor argument; only the integer and the wrapped
     * content differ between them.
     */
    public static final ComposableLambdaImpl billingPlanA = new ComposableLambdaImpl(641945756, EditorParams.billingPlanAContent, false);
    public static final ComposableLambdaImpl billingPlanB = new ComposableLambdaImpl(-1819499543, EditorParams.billingPlanBContent, false);
    public static final ComposableLambdaImpl billingPlanC = new ComposableLambdaImpl(406127930, PlanPeriod.billingPlanCContent, false);
    public static final ComposableLambdaImpl billingPlanD = new ComposableLambdaImpl(-428504339, EditorParams.billingPlanDContent, false);
    public static final ComposableLambdaImpl billingPlanE = new ComposableLambdaImpl(2108973128, PlanKind.billingPlanEContent, false);
    public static final ComposableLambdaImpl billingPlanF = new ComposableLambdaImpl(-887057103, PlanKind.billingPlanFContent, false);
    public static final ComposableLambdaImpl billingPlanG = new ComposableLambdaImpl(10790337, EditorParams.billingPlanGContent, false);

}
