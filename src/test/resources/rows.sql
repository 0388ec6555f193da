-- Rows the action tests run against, besides those of data.sql.
merge into frame_ou key (ouguid) values ('ou-a', 'A部', null, 2);
merge into frame_ou key (ouguid) values ('ou-a1', 'A1部', 'ou-a', 1);
merge into frame_ou key (ouguid) values ('ou-a11', 'A11部', 'ou-a1', 1);
merge into frame_user (userguid, loginid, displayname, ouguid, sex, ordernumber) key (userguid)
    values ('u1', 'zhang', '张三', 'ou-a', '男', 2);
merge into frame_user (userguid, loginid, displayname, ouguid, sex, ordernumber) key (userguid)
    values ('u2', 'li', '李四', 'ou-a11', '女', 3);
merge into frame_user (userguid, loginid, displayname, ouguid, sex, ordernumber) key (userguid)
    values ('u3', 'wang', '王五', '9579bbf9-31d0-4548-b78f-ea4392bf68f9', '男', 4);
merge into frame_config_category key (categoryguid) values ('cat1', '邮件设置');
merge into frame_config key (sysguid) values ('cfg1', 'mailserver', 'smtp', 'cat1');
merge into frame_config key (sysguid) values ('cfg2', 'mailport', '25', 'cat1');
merge into frame_module key (moduleguid) values ('m1', '0001', '系统管理');
merge into frame_module key (moduleguid) values ('m2', '00010001', '用户管理');
merge into frame_module key (moduleguid) values ('m3', '000100010001', '用户列表');
merge into frame_module key (moduleguid) values ('m4', '00010002', '部门管理');
merge into frame_module key (moduleguid) values ('m5', '0002', '示例');
