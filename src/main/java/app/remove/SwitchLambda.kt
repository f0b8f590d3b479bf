/*
 * Each SwitchLambda is a zero-argument function whose integer kind picks what invoke does with the
 * two stored arguments arg1 and arg2. Kinds 0 to 12 compute descriptor-side values: type
 * qualifiers, package fragments, class constructors, annotations, supertypes and serial
 * descriptors for enums. Kinds 13 to 25, 27, 28 and any unlisted kind run a UI or state side
 * effect and return Unit. Kind 26 returns a float. invoke is the single entry point and hands off
 * to buildConstructors, createDescriptor or runAction, which branch on kind again. Each branch
 * casts arg1 and arg2 to its own types, so a wrong pairing of kind and arguments fails with a
 * ClassCastException.
 */
package app.remove

import androidx.core.os.bundleOf
import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import annotations.AnnotationSet
import annotations.DescriptorBuilderLambda
import annotations.EmptyAnnotations
import core.AppContext
import core.ReflectTypeFactory
import deserialization.TypeDeserializerModel
import deserialized.DeserializedClass
import descriptorapi.AnnotatedDescriptor
import descriptorapi.ValueParameterModel
import descriptors.ClassMemberScope
import descriptors.MemberScopeSupport
import descriptors.PackageFragment
import descriptors.PackageScope
import expressions.KotlinQualifierExpression
import history.NamedStream
import home.InnerLogic
import home.VisibilityRegion
import javadescriptors.JavaClassConstructor
import javaload.JavaAnnotationNames
import javaload.JavaVisibilityValues
import javastructure.ArrayTypeElement
import options.Parameter
import options.ParameterEntry
import pager.Instruction
import plans.PlanType
import util.SnapEditPrefs
import proto.EnumEntryProto
import proto.TypeProto
import providers.Provider
import refinement.CapturedTypeConstructor
import refinement.TypeRefiner
import resolution.ResolverContext
import scopes.EvaluationScope
import serialdescriptors.SerialDescriptorModel
import serialdescriptors.SerialKinds
import serializers.EnumDescriptorImpl
import serializers.KSerializableEnumFactory
import sheets.Sheet
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import sources.ProviderSource
import streamentries.StreamEntry
import structure.ConstructorFilter
import structure.ConstructorWrapper
import structure.ReflectArrayType
import structure.ReflectClass
import structure.ReflectMethod
import structure.ReflectPackage
import support.ReflectionSupport
import support.ResolverContexts
import typeattributes.TypeAttributes
import types.LazyTypeModel
import types.SupertypesOwner
import types.TypeModel
import app.util.AppUtils
import videoshare.ShareDestination
import videoshare.TemplateShotActivityTemplate
import videoshare.VideoUiState
import visibility.VisibilityMapping
import walkthrough.ImportStateMachine
import app.onboarding2.WalkthroughUiState
import java.lang.reflect.Modifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * kind is fixed at construction, and so is the meaning of arg1 and arg2. The Lambda arity 0
 * matches the Function0 contract served by invoke.
 */
class SwitchLambda(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Builds the constructor-listing case, kind 3. The context goes into arg1 and the scope into
     * arg2, which is the order buildConstructors reads them back in.
     */
    constructor(scope: ClassMemberScope, context: ResolverContext) : this(3, context, scope)

    /**
     * Kind 0 reads the annotations off a descriptor, while kind 1 receives the annotation set
     * directly. Both end in the same default-qualifier computation against the given context.
     */
    private fun computeTypeQualifiers(self: Any?, slot: Any?): Any? {
        val context = self as ResolverContext
        return when (kind) {
            0 -> ResolverContexts.computeDefaultTypeQualifiers(context, (slot as AnnotatedDescriptor).annotations)
            else -> ResolverContexts.computeDefaultTypeQualifiers(context, slot as AnnotationSet)
        }
    }

    /**
     * Kind 2 wraps a reflected package in a PackageFragment built on the provider's context.
     */
    private fun createPackageFragment(self: Any?, slot: Any?): Any? {
        val provider = self as PackageFragmentSource
        return PackageFragment(provider.context, slot as ReflectPackage)
    }

    /**
     * Only kinds 3, 5, 6, 7 and 9 reach this method through invoke. Kind 9 takes the final else
     * branch. Despite the name, only kind 3 builds constructors; the other kinds load annotations
     * or supertypes.
     */
    fun buildConstructors(): List<*> {
        when (kind) {
            3 -> {
                val scope = arg2 as ClassMemberScope
                // Drops the constructors the filter rejects and wraps the remaining ones before
                // descriptors are made.
                val constructors = (scope.jClass as ReflectClass).klass.declaredConstructors
                    .asSequence()
                    .filterNot(ConstructorFilter.INSTANCE)
                    .map(ConstructorWrapper.INSTANCE)
                    .toList()
                val result = ArrayList<JavaClassConstructor>(constructors.size)
                val outerContext = scope.context
                val ownerDescriptor = scope.ownerDescriptor
                for (constructor in constructors) {
                    val descriptor = JavaClassConstructor.create(
                        ownerDescriptor,
                        ReflectionSupport.resolveAnnotations(outerContext, constructor),
                        false,
                        outerContext.components.sourceElementFactory.source(constructor),
                    )
                    // Constructor type parameters are numbered after the owner class's own
                    // parameters. For example, a class with two type parameters gives its
                    // constructor's first type parameter offset 2.
                    val offset = ownerDescriptor.declaredTypeParameters.size
                    // Each constructor resolves its signature in a child context, so its own type
                    // parameters are visible alongside the outer context's components and default
                    // qualifiers.
                    val childContext = ResolverContext(
                        outerContext.components,
                        ConstructorTypeParameterResolver(outerContext, descriptor, constructor, offset),
                        outerContext.defaultQualifiersDelegate,
                    )
                    val member = constructor.member
                    var parameterTypes = member.genericParameterTypes
                    val valueParameters = if (parameterTypes.isEmpty()) {
                        emptyList()
                    } else {
                        // Example: an inner class constructor with generic types [Outer, String]
                        // keeps only [String]. A static nested class or a top-level class keeps
                        // every type.
                        val declaringClass = member.declaringClass
                        // Constructors of inner classes take the outer instance as their first parameter.
                        if (declaringClass.declaringClass != null && !Modifier.isStatic(declaringClass.modifiers)) {
                            parameterTypes = parameterTypes.copyOfRange(1, parameterTypes.size)
                        }
                        var parameterAnnotations = member.parameterAnnotations
                        // Fewer annotation arrays than parameters means the generic signature and
                        // the parameter list disagree, so the constructor is rejected with an
                        // exception.
                        if (parameterAnnotations.size < parameterTypes.size) {
                            throw IllegalStateException("Illegal generic signature: $member")
                        }
                        // Extra annotation arrays are trimmed from the front. For example, three
                        // arrays for two parameters keep the last two, so each remaining array
                        // lines up with its parameter.
                        if (parameterAnnotations.size > parameterTypes.size) {
                            parameterAnnotations = parameterAnnotations.copyOfRange(
                                parameterAnnotations.size - parameterTypes.size,
                                parameterAnnotations.size,
                            )
                        }
                        constructor.getValueParameters(parameterTypes, parameterAnnotations, member.isVarArgs)
                    }
                    val resolved = MemberScopeSupport.resolveValueParameters(childContext, descriptor, valueParameters)
                    val declaredTypeParameters = ownerDescriptor.declaredTypeParameters
                    // The !! assumes the child resolver knows every type parameter the constructor
                    // declares. If it does not, this throws a NullPointerException.
                    val constructorTypeParameters = constructor.typeParameters.map { typeParameter ->
                        childContext.typeParameterResolver.resolve(typeParameter)!!
                    }
                    // The class type parameters come first and the constructor's own follow,
                    // matching the offset given to the resolver above.
                    val typeParameters = declaredTypeParameters + constructorTypeParameters
                    descriptor.initialize(
                        resolved.descriptors,
                        VisibilityMapping.toDescriptorVisibility(ReflectionSupport.visibilityOf(constructor)),
                        typeParameters,
                    )
                    // Reflected constructors are marked as not having stable parameter names. The
                    // resolver reports whether the names were synthesized.
                    descriptor.setHasStableParameterNames(false)
                    descriptor.setHasSynthesizedParameterNames(resolved.hasSynthesizedNames)
                    descriptor.setReturnType(ownerDescriptor.defaultType)
                    result.add(descriptor)
                }
                val jClass = scope.jClass
                val context = arg1 as ResolverContext
                // The synthetic parts provider is given result before the emptiness check below.
                // Whatever result holds after this call decides whether a default constructor is
                // considered.
                context.components.syntheticPartsProvider.generateConstructors(ownerDescriptor, result)
                val enhancement = context.components.signatureEnhancement
                var constructorsToEnhance: Collection<JavaClassConstructor> = result
                // When no constructors exist at all, a class that is not an annotation ends with
                // an empty list. An annotation class gets one synthesized constructor instead.
                if (result.isEmpty()) {
                    val reflectClass = jClass as ReflectClass
                    val isAnnotation = reflectClass.klass.isAnnotation
                    // Only annotation classes get a synthesized default constructor.
                    val defaultConstructor = if (!isAnnotation) {
                        null
                    } else {
                        val created = JavaClassConstructor.create(
                            ownerDescriptor,
                            EmptyAnnotations.INSTANCE,
                            true,
                            outerContext.components.sourceElementFactory.source(jClass),
                        )
                        val valueParameters: List<ValueParameterModel> = if (isAnnotation) {
                            val methods = reflectClass.methods
                            val parameters = ArrayList<ValueParameterModel>(methods.size)
                            // The same type attributes are used for every annotation member's
                            // return type below.
                            val attributes = TypeAttributes.forUsage(2, true, null, 2)
                            val methodsNamedValue = ArrayList<ReflectMethod>()
                            val otherMethods = ArrayList<ReflectMethod>()
                            for (method in methods) {
                                if (method.name == JavaAnnotationNames.DEFAULT_MEMBER_NAME) {
                                    methodsNamedValue.add(method)
                                    continue
                                }
                                otherMethods.add(method)
                            }
                            // Only the first method with the default member name is treated as the
                            // value parameter. Any later method with that name is dropped.
                            val valueMethod = methodsNamedValue.firstOrNull()
                            if (valueMethod != null) {
                                val returnType = ReflectTypeFactory.create(valueMethod.member.genericReturnType)
                                // An array-typed value member yields a pair: its transformed array
                                // type plus its element type. Any other type yields the
                                // transformed type with no element type. Only the value member
                                // ever passes a second type.
                                val types = if (returnType is ArrayTypeElement) {
                                    Pair(
                                        outerContext.typeResolver.transformArrayType(returnType, attributes, true),
                                        outerContext.typeResolver.transformType((returnType as ReflectArrayType).componentType, attributes),
                                    )
                                } else {
                                    Pair(outerContext.typeResolver.transformType(returnType, attributes), null)
                                }
                                scope.addAnnotationParameter(parameters, created, 0, valueMethod, types.first, types.second)
                            }
                            // The parameter named "value" comes first.
                            val offset = if (valueMethod != null) 1 else 0
                            // Example: with value(), name() and count(), value takes index 0, name
                            // takes 1 and count takes 2. Without value, name takes 0 and count
                            // takes 1.
                            var index = 0
                            for (method in otherMethods) {
                                val typeResolver = outerContext.typeResolver
                                val returnType = method.member.genericReturnType
                                scope.addAnnotationParameter(
                                    parameters,
                                    created,
                                    index + offset,
                                    method,
                                    typeResolver.transformType(ReflectTypeFactory.create(returnType), attributes),
                                    null,
                                )
                                index++
                            }
                            parameters
                        } else {
                            emptyList()
                        }
                        created.setHasSynthesizedParameterNames(false)
                        var visibility = ownerDescriptor.visibility
                        // A protected static annotation class gives its synthesized constructor
                        // PROTECTED_AND_PACKAGE. Every other visibility is copied unchanged.
                        if (visibility == JavaVisibilityValues.PROTECTED_STATIC_VISIBILITY) {
                            visibility = JavaVisibilityValues.PROTECTED_AND_PACKAGE
                        }
                        created.initializeWithoutTypeParameters(valueParameters, visibility)
                        // Unlike the reflected constructors above, the synthesized one is marked
                        // as having stable parameter names, taken from the annotation's members.
                        created.setHasStableParameterNames(true)
                        created.setReturnType(ownerDescriptor.defaultType)
                        created
                    }
                    constructorsToEnhance = listOfNotNull(defaultConstructor)
                }
                // Both the reflected constructors and the synthesized one go through signature
                // enhancement with the context from arg1. The result is copied into a list.
                return enhancement.enhanceSignatures(context, constructorsToEnhance).toList()
            }
            5 -> {
                // Kind 5 loads the annotations of a type proto, resolving names through the
                // deserializer's context.
                val deserializationContext = (arg1 as TypeDeserializerModel).context
                return deserializationContext.components.annotationLoader.loadTypeAnnotations(
                    arg2 as TypeProto,
                    deserializationContext.nameResolver,
                )
            }
            6 -> {
                // Kind 6 loads the annotations of one enum entry within its deserialized class's
                // proto container.
                val deserializedClass = arg1 as DeserializedClass
                val loader = deserializedClass.context.components.annotationLoader
                return loader.loadEnumEntryAnnotations(deserializedClass.protoContainer, arg2 as EnumEntryProto).toList()
            }
            7 -> {
                // Kind 7 returns the owner's supertypes in a new list with the same elements.
                val types = (arg2 as SupertypesOwner).supertypes() as Iterable<TypeModel>
                // The default refiner keeps every type unchanged.
                return types.map { type -> type }
            }
            else -> {
                // Kind 9 refines each lazily computed supertype with the given refiner. Null
                // supertypes become an empty list.
                val supertypes = (arg1 as CapturedTypeConstructor).lazySupertypes.value
                val refiner = arg2 as TypeRefiner
                return (supertypes ?: emptyList()).map { type -> type.refine(refiner) }
            }
        }
    }

    /**
     * Only kinds 10 and 11 reach this method through invoke. Kind 11 takes the else branch.
     */
    fun createDescriptor(): SerialDescriptorModel {
        when (kind) {
            10 -> {
                val serializableEnum = arg1 as KSerializableEnumFactory
                // An overriding descriptor is returned as it is. Only when none exists is one
                // built from the enum constants.
                var descriptor = serializableEnum.overriddenDescriptor as SerialDescriptorModel?
                if (descriptor == null) {
                    val serialName = arg2 as String
                    val values = serializableEnum.values as Array<Enum<*>>
                    // The descriptor is sized to the constant count and gets one element per
                    // constant, named after it, in array order. For example, three constants give
                    // three elements.
                    val enumDescriptor = EnumDescriptorImpl(serialName, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }
            else -> {
                // Kind 11 builds an ENUM-kind descriptor named by arg1, with no type-parameter
                // descriptors. Its elements come from a DescriptorBuilderLambda over the enum
                // factory.
                val holdout = arg1 as String
                return ReflectionSupport.buildDescriptor(
                    holdout,
                    SerialKinds.ENUM,
                    arrayOf<SerialDescriptorModel>(),
                    DescriptorBuilderLambda(arg2 as KSerializableEnumFactory, 25),
                )
            }
        }
    }

    /**
     * Covers kinds 13 to 25, 27, 28 and every kind not listed in invoke. Kind 26 is handled in
     * invoke itself.
     */
    fun runAction(): Unit {
        when (kind) {
            13 -> {
                val provider = arg1 as Provider
                // The value is supplied only while the field is null. Later calls keep the first
                // non-null result.
                if ((provider.field) == null) {
                    provider.field = provider.supply(arg2 as ProviderSource)
                }
            }
            14 -> {
                val namedStream = arg1 as NamedStream
                // New entries go to the front, so the stream's value lists the newest entry first.
                namedStream.value.addFirst(arg2 as StreamEntry)
            }
            15 -> {
                val slider = arg1 as BeforeAfterImageSlider
                slider.show(arg2 as String, false)
            }
            16 -> {
                val fileStatusMode = arg2 as MutableState<Boolean>
                val country = arg1 as String
                // Sets the flag before logging, so the state changes even if analytics does
                // nothing.
                fileStatusMode.value = true
                Firebase.analytics.logEvent("PASSPORT_MAKER_TEMPLATE_SELECT_CLICK_COUNTRY", bundleOf(Pair("country_code", country)))
            }
            17 -> {
                val norviTraHomeComposeActivity = arg1 as NorviTraHomeComposeActivity
                val uri = arg2 as Uri
                norviTraHomeComposeActivity.launchRemoveBackground(uri)
            }
            18 -> {
                val template = arg1 as TemplateShotActivityTemplate
                val context = template.context
                val video = (template.uiState.value as VideoUiState).video
                // A missing video or path is passed on as an empty string.
                val videoPath = video?.videoPath
                // Receives the context, the video path, a video MIME pattern and the share
                // destination taken from arg2.
                com.facebook.appevents.k_2.T(context, videoPath ?: "", "video/*", arg2 as ShareDestination)
            }
            19 -> {
                val notes = arg1 as Function1<Any?, *>
                val userName = arg2 as Parameter
                // Kinds 19 and 20 differ only in the parameter type whose value is passed to the
                // callback.
                notes(userName.value)
            }
            20 -> {
                val notes = arg1 as Function1<Any?, *>
                val productName = arg2 as ParameterEntry
                notes(productName.value)
            }
            21 -> {
                // The callback runs before the onboarding activity is started from the given
                // context.
                val notes = arg1 as Function0<*>
                notes()
                val context = arg2 as Context
                context.startActivity(Intent(context, SuperEraseOnboardingActivity::class.java))
            }
            22 -> {
                // Stores 2 under the enhancer instruction key first, then runs the callback, then
                // navigates to the enhance route.
                SnapEditPrefs.putIntPref(AppContext.get(), 2, "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS")
                val viewActionRemovePhotoSection = arg1 as Function0<*>
                val verifyUserInfo = arg2 as VisibilityRegion
                viewActionRemovePhotoSection()
                verifyUserInfo.navigate("enhance_video")
            }
            23 -> {
                val fileStatusMode = arg2 as MutableState<Boolean>
                // Clears the flag and logs a close event with an empty bundle.
                fileStatusMode.value = false
                val bundle = Bundle()
                Firebase.analytics.logEvent("POPUP_SERVICE_SELECTOR_CLICK_CLOSE", bundle)
            }
            24 -> {
                val supportLineView = arg1 as VisibilityRegion
                // Navigates first and logs the call-to-action event afterwards.
                supportLineView.navigate("editor_preview")
                Firebase.analytics.logEvent("HOMEPAGE_CLICK_BUTTON_CTA", Bundle())
            }
            25 -> {
                arg1 as VisibilityRegion
                val mineText = arg2 as State<InnerLogic>
                // The plan type shown follows the current state's limitedDeal flag.
                if (mineText.value.limitedDeal) {
                    arg1.show(PlanType.LIMITED_DEAL)
                } else {
                    arg1.show(PlanType.NORMAL)
                }
            }
            27 -> {
                val beforeAfterImageSlider = arg1 as Function0<*>
                // Runs arg1 and then arg2, always in that order.
                beforeAfterImageSlider()
                (arg2 as Function0<*>)()
            }
            28 -> {
                val observeSetShowView = arg1 as Function0<*>
                val brandName = arg2 as Sheet
                // Runs the callback before showing the sheet with the flags false and true.
                observeSetShowView()
                brandName.show(false, true)
            }
            else -> {
                val mIntroUiModel = arg1 as ImportStateMachine
                // A compare-and-set retry loop. It rereads the state until the swap succeeds, so a
                // concurrent update is not overwritten. The new state keeps data and service and
                // sets the third field to true.
                while (true) {
                    val propertyValueAssociation = mIntroUiModel.uiState
                    val current = propertyValueAssociation.value
                    val presenter = current as WalkthroughUiState
                    val bindingEntryAsLazyKey = presenter.data
                    val escalationExpired = presenter.service
                    if (propertyValueAssociation.compareAndSet(current, WalkthroughUiState(bindingEntryAsLazyKey, escalationExpired, true,),)) {
                        break
                    }
                }
                // The event's step parameter is "step_" followed by the instruction's integer
                // value, for example "step_2".
                val pValue = (arg2 as Instruction).defectToRemoveAmpersands.mConditionallyOptional.intValue()
                Firebase.analytics.logEvent("ONBOARD_WALKTHROUGH_CLICK_NEXT", bundleOf(Pair("step", "step_$pValue")))
            }
        }
    }

    /**
     * Dispatches on kind. Value-producing kinds return their result; action kinds return Unit
     * after runAction.
     */
    override fun invoke(): Any? {
        when (kind) {
            0, 1 -> {
                return computeTypeQualifiers(arg1, arg2)
            }
            2 -> {
                return createPackageFragment(arg1, arg2)
            }
            3, 5, 6, 7, 9 -> {
                return buildConstructors()
            }
            4 -> {
                // These two values are read but not used; this kind always returns null.
                val finder = (arg1 as ResolverContext).components.finder
                val packageFqName = (arg2 as PackageScope).packageFragment.fqName
                // The reflection-based class finder cannot list the class names of a package.
                return null
            }
            8 -> {
                val refiner = arg1 as TypeRefiner
                // Kind 8 forces the lazy computation and returns its type.
                val type = (arg2 as LazyTypeModel).computation.invoke() as TypeModel
                // The default refiner returns the type unchanged.
                return type
            }
            10, 11 -> {
                return createDescriptor()
            }
            12 -> {
                val lambda = arg1 as KotlinQualifierExpression
                // Kind 12 evaluates the qualifier expression within the given evaluation scope.
                return KotlinQualifierExpression.evaluate(lambda, arg2 as EvaluationScope)
            }
            13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 27, 28 -> {
                runAction()
                return Unit
            }
            26 -> {
                val amElectronicListener = arg2 as FloatState
                // An offset of exactly zero short-circuits to 1.0. Otherwise the result is (offset
                // + toolbarHeight) / toolbarHeight, kept between 0 and 1. Example: if dpToPx gives
                // 112 and the offset is -56, the result is 0.5. An offset of -200 clamps to 0, and
                // any positive offset clamps to 1.
                if ((amElectronicListener.floatValue) != 0.0f) {
                    val toolbarHeight = AppUtils.dpToPx(arg1 as Context, 56.0f)
                    return ((amElectronicListener.floatValue + toolbarHeight) / toolbarHeight).coerceIn(0.0f, 1.0f)
                }
                return 1.0f
            }
            else -> {
                // An unlisted kind, including 29 and above or a negative one, runs the walkthrough
                // branch of runAction.
                runAction()
                return Unit
            }
        }
    }
}
