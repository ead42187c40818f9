package unnamed

import com.apollographql.apollo.api.CustomScalarAdapters

import com.garrotia.api.graphql.RegisterPushMessageMutation

object InputAdapterHolder{
    public fun writeInput(writer: GraphQlJsonWriter, value: RegisterPushMessageMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean):Unit{
// Only the "input" key is written, and its name must come before the value.
writer.name("input")
Adapters.obj(InputFieldsAdapter).toJson(writer,customScalarAdapters,value.input)
}
    
}
