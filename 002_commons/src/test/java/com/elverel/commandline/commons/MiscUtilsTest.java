/*
 * Tests MiscUtils by looking up the user running the tests and building an ACL file attribute for
 * that user, then checks that an unknown user name makes the lookup throw.
 */
package com.elverel.commandline.commons;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclEntryFlag;
import java.nio.file.attribute.AclEntryPermission;
import java.nio.file.attribute.AclEntryType;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.UserPrincipal;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;

public class MiscUtilsTest {
    @Test
    public void restrictedAccessAttrAllowsEverythingToTheCurrentUser() throws IOException {
        String userName = System.getProperty("user.name");
        UserPrincipal user = MiscUtils.lookupUserPrincipal(userName);
        assertEquals(userName, user.getName());

        FileAttribute<List<AclEntry>> attr = MiscUtils.createWindowsRestrictedAccessAttr(user);
        // acl:acl names the acl attribute of the NIO acl attribute view.
        assertEquals("acl:acl", attr.name());
        assertEquals(1, attr.value().size());
        AclEntry entry = attr.value().get(0);
        assertEquals(AclEntryType.ALLOW, entry.type());
        assertEquals(user, entry.principal());
        // The expected entry is a single ALLOW for this user alone, with every permission, and it
        // is inherited by files created inside a directory it is set on.
        assertEquals(EnumSet.of(AclEntryFlag.FILE_INHERIT), entry.flags());
        assertEquals(EnumSet.allOf(AclEntryPermission.class), entry.permissions());
    }

    @Test(expected = RuntimeException.class)
    public void lookupOfAnUnknownUserFails() {
        MiscUtils.lookupUserPrincipal("no-such-user-of-this-test");
    }
}
