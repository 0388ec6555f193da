-- The rows the showcase starts from: the organisation, the signed-in user and the 是否启用 code list.
merge into frame_ou (ouguid, ouname, parentouguid, ordernumber) key (ouguid)
    values ('c6b6e4e0-0000-4000-8000-000000000001', '总部', null, 1);
merge into frame_ou (ouguid, ouname, parentouguid, ordernumber) key (ouguid)
    values ('9579bbf9-31d0-4548-b78f-ea4392bf68f9', '开发部', 'c6b6e4e0-0000-4000-8000-000000000001', 1);
merge into frame_user (userguid, loginid, displayname, ouguid, ordernumber) key (userguid)
    values ('45f0c5f9-cad2-49e6-887d-b38dfcbc23de', 'admin', '管理员', '9579bbf9-31d0-4548-b78f-ea4392bf68f9', 1);
merge into code_main (codeid, codename) key (codeid) values (1, '是否启用');
merge into code_items (itemguid, codeid, itemtext, itemvalue, ordernum) key (itemguid) values ('code-1-1', 1, '是', '1', 1);
merge into code_items (itemguid, codeid, itemtext, itemvalue, ordernum) key (itemguid) values ('code-1-0', 1, '否', '0', 2);
