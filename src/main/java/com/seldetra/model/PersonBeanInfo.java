/*
 * Supplies JavaBeans introspection for Person with four explicitly listed properties instead of
 * the default getter and setter scan, and each read method is named after its property itself
 * rather than with a get prefix.
 */
package com.seldetra.model;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;
import java.util.List;

public class PersonBeanInfo extends SimpleBeanInfo {
    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            List<PropertyDescriptor> list = new ArrayList<PropertyDescriptor>();
            list.add(new PropertyDescriptor("firstName", Person.class, "firstName", "setFirstName"));
            list.add(new PropertyDescriptor("lastName", Person.class, "lastName", "setLastName"));
            // A null write method makes fullName read-only to introspection tools.
            list.add(new PropertyDescriptor("fullName", Person.class, "fullName", null));
            list.add(new PropertyDescriptor("salary", Person.class, "salary", "setSalary"));
            return list.toArray(new PropertyDescriptor[list.size()]);
        } catch (IntrospectionException e) {
            // The checked IntrospectionException, raised when a named method cannot be found on
            // Person, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
