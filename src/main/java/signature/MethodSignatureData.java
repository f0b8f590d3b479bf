/*
 * Value class describing a method signature: return type, receiver type, value and type
 * parameters, a stable-parameter-names flag and a list of errors. equals and toString cover the
 * same six fields that hashCode mixes.
 */
package signature;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import vn.KotlinType;

public final class MethodSignatureData {
    public final KotlinType returnType;

    public final KotlinType receiverType;

    public final List valueParameters;

    public final List typeParameters;
    public final boolean hasStableParameterNames;

    public final List errors;

    /**
     * The constructor always sets receiverType to null and hasStableParameterNames to false, and
     * stores the lists as given without copying, so later changes to them alter equals and
     * hashCode results.
     */
    public MethodSignatureData(List valueParameters, ArrayList typeParameters,
            List errors, KotlinType kotlinType) {
        Intrinsics.checkNotNullParameter(valueParameters, "valueParameters");
        this.returnType = kotlinType;
        this.receiverType = null;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.hasStableParameterNames = false;
        this.errors = errors;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MethodSignatureData)) {
            return false;
        }
        MethodSignatureData methodSignatureData = (MethodSignatureData) obj;
        // Intrinsics.areEqual is null-safe, so a null receiverType equals only another null.
        return Intrinsics.areEqual(this.returnType, methodSignatureData.returnType)
                && Intrinsics.areEqual(this.receiverType, methodSignatureData.receiverType)
                && Intrinsics.areEqual(this.valueParameters, methodSignatureData.valueParameters)
                && Intrinsics.areEqual(this.typeParameters, methodSignatureData.typeParameters)
                && this.hasStableParameterNames == methodSignatureData.hasStableParameterNames
                && Intrinsics.areEqual(this.errors, methodSignatureData.errors);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // returnType and errors are dereferenced directly, so hashCode throws NullPointerException
        // if either is null; only receiverType is null-guarded.
        int hashCode = this.returnType.hashCode() * 31;
        KotlinType kotlinType = this.receiverType;
        return this.errors.hashCode()
                + ((k9.HashCombiner
                        .combine(this.typeParameters,
                                k9.HashCombiner.combine(this.valueParameters, (hashCode + (kotlinType == null ? 0 : kotlinType.hashCode())) * 31, 31),
                                31)
                        + (this.hasStableParameterNames ? 1 : 0))
                        * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=" + this.receiverType
                + ", valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames="
                + this.hasStableParameterNames + ", errors=" + this.errors + ')';
    }
}
